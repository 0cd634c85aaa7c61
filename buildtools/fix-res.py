#!/usr/bin/env python3
"""Rewrites library resources (aapt2 era) into what Debian's aapt 1 accepts. Argument: target/aar-res."""
import os, re, shutil, sys

root = sys.argv[1]
NEW_QUAL = re.compile(r'-v(\d+)$')

MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')
macros = {}

def inline_macros(text):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)

def fix_values(text):
    # <macro name="x">@y</macro> : inline the macros
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    # <id name="x"/> -> <item type="id" name="x"/>
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # format= on android: attrs inside declare-styleable
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    # 30% dimens
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text

def fix_layout(text):
    # forward @id/x before @+id/x: make every reference a declaration
    return re.sub(r'"@id/', '"@+id/', text)

files = []
for lib in os.listdir(root):
    res = os.path.join(root, lib, 'res')
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        m = NEW_QUAL.search(d)
        path = os.path.join(res, d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(path)
            continue
        for f in os.listdir(path):
            fp = os.path.join(path, f)
            if not f.endswith('.xml'):
                continue
            with open(fp, encoding='utf-8') as h:
                text = h.read()
            if d.startswith('values'):
                macros.update((k, v.strip()) for k, v in MACRO.findall(text))
            files.append((d, fp, text))

for d, fp, text in files:
    new = inline_macros(text)
    new = fix_values(new) if d.startswith('values') else fix_layout(new) if d.startswith('layout') else new
    if new != text:
        with open(fp, 'w', encoding='utf-8') as h:
            h.write(new)

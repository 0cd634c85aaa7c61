#!/usr/bin/env python3
"""Writes the sources of a small resource apk of package 0x01 ("android") that declares the framework
resources newer than API 29 that library resources name, with their real API-35 ids read from android.R
in the android-all jar. Arguments: android-all jar, target/aar-res, output folder."""
import os, re, subprocess, sys

jar, aar_res, out = sys.argv[1:4]
used = set()
for dirpath, _, files in os.walk(aar_res):
    for f in files:
        if f.endswith('.xml'):
            with open(os.path.join(dirpath, f), encoding='utf-8', errors='replace') as h:
                text = h.read()
            used |= set(re.findall(r'@android:(attr|color|dimen|style|string|drawable)/([A-Za-z0-9_.]+)', text))
            used |= {('attr', a) for a in re.findall(r'\?android:attr/([A-Za-z0-9_]+)', text)}
            used |= {('attr', a) for a in re.findall(r'<item name="android:([A-Za-z0-9_]+)"', text)}
            used |= {('attr', a) for a in re.findall(r'<attr name="android:([A-Za-z0-9_]+)"', text)}
            used |= {('attr', a) for a in re.findall(r'\bandroid:([A-Za-z0-9_]+)=', text)}

def ids(kind):
    p = subprocess.run(['javap', '-constants', '-classpath', jar, 'android.R$' + kind], capture_output=True, text=True)
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'public static final int (\w+) = (-?\d+);', p.stdout)}

old = {}
p = subprocess.run(['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'], capture_output=True, text=True)
for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+)', p.stdout):
    old.setdefault(m.group(1), set()).add(m.group(2))

lines = []
for kind in ('attr', 'color', 'dimen', 'style', 'string', 'drawable'):
    table = ids(kind)
    for k, name in sorted(used):
        if k != kind:
            continue
        jname = name.replace('.', '_')
        if name in old.get(kind, ()) or jname not in table:
            continue
        rid = table[jname] & 0xffffffff
        if kind == 'attr':
            lines.append(f'  <attr name="{name}" format="reference|color|float|dimension|integer|string|boolean|enum|flags|fraction"/>')
        elif kind == 'color':
            lines.append(f'  <color name="{name}">#ff000000</color>')
        elif kind == 'dimen':
            lines.append(f'  <dimen name="{name}">0dp</dimen>')
        elif kind == 'style':
            lines.append(f'  <style name="{name}" parent=""/>')
        elif kind == 'string':
            lines.append(f'  <string name="{name}">{name}</string>')
        else:
            lines.append(f'  <item type="drawable" name="{name}">#00000000</item>')
        lines.append(f'  <public type="{kind}" name="{name}" id="0x{rid:08x}"/>')

os.makedirs(os.path.join(out, 'res', 'values'), exist_ok=True)
with open(os.path.join(out, 'res', 'values', 'values.xml'), 'w') as h:
    h.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
with open(os.path.join(out, 'AndroidManifest.xml'), 'w') as h:
    h.write('<?xml version="1.0" encoding="utf-8"?>\n<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
print('extra framework resources:', len(lines) // 2)

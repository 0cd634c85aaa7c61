#!/usr/bin/env bash
# Prepares the Android side of the Maven build:
#  1. unpacks each AAR (copied to target/aars by maven-dependency-plugin): its classes.jar and libs/*.jar
#     into target/classes, its res/ into target/aar-res/<name> (fixed up for Debian's aapt 1);
#  2. builds a small resource apk of package 0x01 that declares the framework names newer than API 29
#     that library resources name (attr lStar, the system_* colours), with their real API-35 ids;
#  3. links src/main/res with aapt: R.java into target/generated-sources/r, target/resources.ap_;
#  4. writes the Robolectric test config (manifest, resource apk, package).
set -euo pipefail
TARGET="$1"
ANDROID_ALL="$2"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
PKG=com.garratro.billet.clientv2

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aapt and android-framework-res are needed: apt-get install aapt android-framework-res" >&2
  exit 1
fi

AARS="$TARGET/aars"
RESDIR="$TARGET/aar-res"
STAMP="$TARGET/aar-res.stamp"
mkdir -p "$TARGET/classes" "$RESDIR"

# 1. AARs (once per set of AARs)
LIST="$(ls "$AARS" 2>/dev/null | sort | tr '\n' ' ')"
if [ ! -f "$STAMP" ] || [ "$(cat "$STAMP")" != "$LIST" ] || [ ! -d "$TARGET/aar-assets" ]; then
  rm -rf "$RESDIR" "$TARGET/aar-assets"; mkdir -p "$RESDIR" "$TARGET/aar-assets"
  : > "$TARGET/aar-packages.txt"
  for aar in "$AARS"/*.aar; do
    name="$(basename "$aar" .aar)"
    tmp="$TARGET/aar-tmp/$name"
    rm -rf "$tmp"; mkdir -p "$tmp"
    unzip -qo "$aar" -d "$tmp"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$TARGET/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    # library assets (libphonenumber's metadata, ...) are merged under the app's, as the Android build does
    [ -d "$tmp/assets" ] && cp -r "$tmp/assets/." "$TARGET/aar-assets/"
    # support-compat is there for the classes the chart library calls (ViewCompat, ScrollerCompat); its
    # resources are androidx.core's under the old names, so they are left out.
    case "$name" in support-compat-*) continue ;; esac
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      mkdir -p "$RESDIR/$name"
      cp -r "$tmp/res" "$RESDIR/$name/res"
    fi
    if [ -s "$tmp/R.txt" ]; then
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$TARGET/aar-packages.txt"
    fi
  done
  rm -rf "$TARGET/aar-tmp"
  python3 "$BASE/buildtools/fix-res.py" "$RESDIR"
  echo "$LIST" > "$STAMP"
fi

# 2. framework names newer than API 29, with their API-35 ids
EXTRA="$TARGET/extra-res"
if [ ! -f "$EXTRA/extra.apk" ]; then
  rm -rf "$EXTRA"; mkdir -p "$EXTRA/res/values"
  python3 "$BASE/buildtools/extra-framework-res.py" "$ANDROID_ALL" "$RESDIR" "$EXTRA"
  aapt package -f -x -M "$EXTRA/AndroidManifest.xml" -S "$EXTRA/res" -F "$EXTRA/extra.apk"
fi

# 3. the app's resources
GEN="$TARGET/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
RES_ARGS=()
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
for d in "$RESDIR"/*/res; do RES_ARGS+=(-S "$d"); done
EXTRA_PKGS="com.garratro.billet.commonlib:bpc.mobile.basemodule:$(sort -u "$TARGET/aar-packages.txt" | grep -v "^$PKG\$" | paste -sd: -)"
ASSETS="$TARGET/merged-assets"
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
cp -r "$TARGET/aar-assets/." "$ASSETS/"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
ASSETS_ARGS=(-A "$ASSETS")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" -I "$EXTRA/extra.apk" \
  "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" -J "$GEN" --extra-packages "$EXTRA_PKGS" -F "$TARGET/resources.ap_" \
  2> >(grep -v 'entry index(.*) is beyond type entryCount\|entry count inconsistent' >&2)

# 4. Robolectric's test config
CONF="$TARGET/generated-test-resources/com/android/tools"
mkdir -p "$CONF"
cat > "$CONF/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
EOF

#!/usr/bin/env bash
# Unpacks the AARs onto the class path and makes R.java and the resource apk with Debian's aapt.
set -euo pipefail
T=$1
cd "$(dirname "$0")"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=()
pk=com.dorlaria.mylibrary:com.commit451.adapterlayout
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar-x/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case $n in androidx*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$pk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cn.peltenor
P

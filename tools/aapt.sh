#!/bin/bash
# Generates R.java (app + every AAR package) and a resources APK with Debian's aapt,
# from src/main/res + the res/ of every AAR listed in .android/aars.txt (written by android_deps.py fetch).
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=target/android
GEN=target/generated-sources/r
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/res-aars" "$GEN"
export FW_ATTRS=$OUT/fw-attrs.txt
aapt dump resources "$FRAMEWORK" | grep -oE "android:attr/[A-Za-z_]+" | sort -u > "$FW_ATTRS"
resargs=(-S src/main/res)
pkgs=()
# aapt (Android 10) does not know framework attrs/qualifiers newer than API 29: drop -v30+ folders
while IFS=$'\t' read -r dir pkg gav; do
  [ -n "$dir" ] || continue
  pkgs+=("$pkg")
  [ -d "$dir/res" ] || continue
  n=$(basename "$dir")
  python3 tools/filter_res.py "$dir/res" "$OUT/res-aars/$n"
  resargs+=(-S "$OUT/res-aars/$n")
done < .android/aars.txt
pkgs+=("com.esri.arcgisruntime")   # the map SDK's R: its view, popup and dialog resources are in src/main/res
extra=$(IFS=:; echo "${pkgs[*]}")
cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" -I "$FRAMEWORK" "${resargs[@]}" \
  --extra-packages "$extra" -J "$GEN" -F "$OUT/resources.apk" \
  --min-sdk-version 24 --target-sdk-version 34 > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 1; }
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$OUT/resources.apk") bytes resources.apk"
python3 tools/patch_r.py "$GEN" "${ANDROID_ALL_JAR:?set ANDROID_ALL_JAR}" "$OUT"/res-aars/*.dropped

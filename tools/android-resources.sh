#!/bin/bash
# Android resource step of the Maven build (called by exec-maven-plugin in generate-sources).
# In:  target/aars/<groupId>.<artifactId>.aar AARs of compile/runtime scope (copied by maven-dependency-plugin)
#      target/test-aars/<groupId>.<artifactId>.aar AARs of test scope (androidx.test:monitor, ...)
# Out: target/generated-sources/r/**/R.java  R of the app package and of each library with resources
#      target/android/resources.ap_          compiled resources + binary manifest (Robolectric: android_resource_apk)
#      target/classes, target/test-classes   the AARs' classes.jar contents (Maven puts no AAR on a class path)
set -euo pipefail
cd "$(dirname "$0")/.."

FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
GEN=target/generated-sources/r
OUT=target/android

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT" target/classes target/test-classes

res_args=(-S src/main/res)
pkgs=()
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d target/classes; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in target/test-aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d target/test-classes; fi
  done
done

extra=$(IFS=:; echo "${pkgs[*]}")
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)

"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

#!/usr/bin/env bash
# Build step (generate-sources): unpacks each AAR that Maven copied into target/aars, puts its classes
# into target/classes, and runs Debian's aapt over the app's and the AARs' resources to make R and
# target/resources.ap_ (the resource file that Robolectric reads).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res=() pkgs=()
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$out/$name"
  [ -f "$out/$name/classes.jar" ] && unzip -q -o "$out/$name/classes.jar" -d target/classes
  if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
    res+=(-S "$out/$name/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$extra"

#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes where
# javac, kotlinc and surefire see them, and links the app's and the libraries' resources with aapt2
# into target/aapt/resources.ap_, writing R.java for the app and for every library package.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
aars="$t/aars"
out="$t/aapt"
mkdir -p "$out/compiled" "$t/classes" "$aars/test-classes" "$t/generated-sources/aapt"

packages=()
libs=()
# Libraries whose resources override others' go last.
order() { ls "$aars/main"/*.aar | grep -vE '/(appcompat|material)-[0-9]'; ls "$aars/main"/appcompat-[0-9]*.aar "$aars/main"/material-[0-9]*.aar; }
for aar in $(order); do
  name=$(basename "$aar" .aar)
  dir="$aars/unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  if [ ! -f "$dir/.classes-done" ]; then
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes"
    touch "$dir/.classes-done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$out/compiled/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/compiled/$name.zip"
    libs+=(-R "$out/compiled/$name.zip")
  fi
done
for aar in "$aars/test"/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o -p "$aar" classes.jar > "$aars/test-classes/${name%-[0-9]*}.jar"
done

rm -f "$out/app.zip" "$out/resources.ap_"
aapt2 compile --dir "$base/src/main/res" -o "$out/app.zip"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$(ls "$aars/link"/android-all-*.jar)" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay --extra-packages "$extra" --java "$t/generated-sources/aapt" \
  -o "$out/resources.ap_" "${libs[@]}" -R "$out/app.zip" "${assets[@]}" 2>&1 | { grep -v 'Unknown chunk type' || true; }
[ "${PIPESTATUS[0]}" = 0 ] && test -f "$out/resources.ap_"

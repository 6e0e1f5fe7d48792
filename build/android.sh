#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to TARGET/aars (their classes into TARGET/classes),
# then has aapt make R for the app and each library package, and the resource package Robolectric reads.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  [[ -n $(ls -A "$dir/res" 2>/dev/null) ]] && res+=(-S "$dir/res")
  [[ -s $dir/R.txt ]] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/foodmaker.ap_"
echo "android_resource_apk=$(realpath "$target/foodmaker.ap_")" \
  > "$target/test-classes/com/android/tools/test_config.properties"

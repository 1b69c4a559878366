#!/usr/bin/env bash
# Called by the pom: unpacks the AARs that Maven copied to target/aar (classes into target/classes,
# the test ones into target/test-classes), makes R and the resource apk with aapt, and points
# Robolectric at them.
set -euo pipefail
shopt -s nullglob
cd target
res=() packages=()
for aar in aar/*.aar; do
  dir=${aar%.aar}; rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  case $aar in *monitor*|*espresso*) out=test-classes;; *) out=classes;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d $out
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
  fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(dirname "$PWD")/src/main/AndroidManifest.xml
android_custom_package=com.beautiful.wallpapers.and.hd.backgrounds.tiger
END

#!/usr/bin/env bash
# Compiles the app's res/ together with the res/ of every unpacked Android library (Debian's aapt):
# writes the R classes of each package that imports one, and the resource package that Robolectric loads.
set -e
cd "$(dirname "$0")"
out=${1:-app/target}
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S src/main/res)
packages=(com.belledor.piriidui com.belledor.piriidcore id.piri.android com.belledor.pirimobile.commons.recyclerview)
for lib in android-libs/target/aar/*; do
  [ -d "$lib/res" ] && res+=(-S "$lib/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_custom_package=com.belledor.dergikapak
PROPS

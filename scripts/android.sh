#!/usr/bin/env bash
# Run by Maven in generate-sources, with the build folder as its argument. Unpacks the AARs that maven-dependency-plugin copied to
# target/aar-files: their classes go where javac and the tests find them, their res/ goes to aapt.
# Debian's aapt then compiles src/main/res with every AAR's res/ (against Debian's framework-res.apk)
# into final R classes for the app and each library package, and into the resource package that
# Robolectric loads in its default (binary) resources mode.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/classes/com/android/tools
res=() pkgs=(com.jalvonor.common_lib)
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar) d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $n in
    androidx.test.*) out=$T/test-classes ;;
    cn.jzvd.*) out= ;; # res only: the cn.jzvd classes are the stand-ins in stubs/
    *) out=$T/classes ;;
  esac
  if [ -n "$out" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*' 2>/dev/null || true
    done
  fi
  case $n in androidx.test.*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v -x -e com.rz.cjr -e com.hpplay.sdk.source.api | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FW --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.rz.cjr
PROPS

# Builds R and the resource apk with Debian's aapt: the app's res, the stand-ins' res and every AAR's res.
set -e
T=$(realpath -m "${1:-target}"); rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; P="com.amap.api.navi"
for f in $T/aars/*.aar; do n=$(basename $f .aar); d=$T/aar/$n; mkdir -p $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../aar/$n/classes.jar -x 'META-INF/*')
  if [ -d $d/res ]; then grep -rl "<id name" $d/res | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'; S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --custom-package com.drarevex.padfl --extra-packages "$P"
C=$T/test-classes/com/android/tools/test_config.properties
echo "android_resource_apk=$T/resources.ap_" > $C
echo "android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml" >> $C
echo "android_merged_assets=$(pwd)/src/main/assets" >> $C

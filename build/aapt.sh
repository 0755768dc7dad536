#!/bin/bash
# Puts each AAR's classes.jar on the class path and links all res with Debian's aapt into R and the resource APK.
set -e
T=target; C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p $T/classes $T/generated-sources/r $T/assets
res="-S src/main/res -S $C/res"; pk=com.getcapacitor.android
for a in $T/aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; sed -i "s/<id name=/<item type=\"id\" name=/" $d/res/values/values.xml 2>/dev/null || true
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes -x 'META-INF/*'; done
  [ -d $d/res ] && res="$res -S $d/res" && pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
cp -r src/main/assets/. $C/assets/. $T/assets/
aapt package -f -m --auto-add-overlay --extra-packages $pk -M src/main/AndroidManifest.xml $res \
  -A $T/assets -I $T/android-14.jar -J $T/generated-sources/r -F $T/resources.ap_

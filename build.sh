#!/usr/bin/env bash
# Does what Gradle's Android plugin would, into target/.
set -e
T=target C=target/package/capacitor/src/main
rm -rf $T && mkdir -p $T/classes $T/gen $T/assets $T/aar
mvn -q -B dependency:copy-dependencies
(cd $T && npm pack -q @capacitor/android@3.9.0 >/dev/null && tar xzf capacitor-android-3.9.0.tgz)
res=() pkgs=com.getcapacitor.android
for a in $T/dependency/*.aar; do
  d=$T/aar/$(basename $a .aar) && unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $T/classes
  [ ! -d $d/res ] || { grep -rl '<id name' $d/res | xargs -r sed -i 's/<id name/<item type="id" name/'; res+=(-S $d/res); }
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
cp -r src/main/assets/. $C/assets/. $T/assets
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res "${res[@]}" \
  -I $T/dependency/android-all-*.jar -A $T/assets --extra-packages $pkgs -m -J $T/gen -F $T/app.apk
rm $T/gen/de/brarora/app/R.java
javac -nowarn -d $T/classes -cp "$T/classes:$T/dependency/*" $(find $C/java $T/gen -name '*.java')
mkdir -p $T/classes/com/android/tools
echo android_resource_apk=$PWD/$T/app.apk > $T/classes/com/android/tools/test_config.properties

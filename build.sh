#!/bin/sh
# Builds the app with aapt and javac, then starts MainActivity under Robolectric in its test.
set -e
npm install --no-save @capacitor/android@6.2.2
C=node_modules/@capacitor/android/capacitor/src/main
T=target
rm -rf $T; mkdir -p $T/lib $T/gen $T/classes/com/android/tools
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -cachepath $T/cp
tr : '\n' <$T/cp | xargs -I{} cp {} $T/lib
P=com.getcapacitor.android; S="-S $C/res"
for a in $T/lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; mv $d/classes.jar $d.jar
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && S="$S -S $d/res"
done
sed -i 's/<id name=/<item type="id" name=/' $T/lib/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I $T/lib/android-all-*.jar -A src/main/assets -A $C/assets --extra-packages $P -J $T/gen -F $T/app.apk
rm $T/gen/com/bradelor/supervisor/R.java
javac -nowarn -d $T/classes -cp "$T/lib/*" $(find $T/gen src $C/java -name '*.java')
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/app.apk\n' $T >$T/classes/com/android/tools/test_config.properties
java -cp "$T/classes:$T/lib/*" org.junit.runner.JUnitCore com.bradelor.supervisor.MainActivityTest

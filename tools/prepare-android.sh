#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) from the project root.
# 1. unzip every AAR copied to target/aar-files into target/aar/<artifact-version>/
# 2. unpack their classes.jar (and libs/*.jar) into target/classes  -> on compile + test class paths
# 3. copy src/main/java, less the pom's exclude list, to target/java-src (what is compiled), and
#    config/MyAppGlideModule.kt to target/kapt-src (what Glide's annotation processor reads)
# 4. pin the hand-kept R.java ids of the resources that res/ defines (target/app-res/values/public.xml),
#    aapt v1-normalise the library res/ dirs (tools/fixres.py) and link them with the app res
#    into target/resources.ap_ + R.java sources in target/generated-sources/r (one R per package)
set -e
APPDIR=${1:-src/main}            # holds AndroidManifest.xml, res/, java/
PKG=${2:-com.welvano.budan}
KEEP_APP_R=${3:-true}            # true: delete aapt's R for $PKG (the hand-kept R.java is in the sources)
EXCLUDE=${4:-}                   # source files left out of the build, one a line, relative to $APPDIR/java
# framework to link against (-I): Debian's framework-res.apk (API 29). Library res dirs -v30+ are dropped and
# android: attrs unknown to it get local stand-ins (tools/fixres.py --fw).
FW=${FW:-/usr/share/android-framework-res/framework-res.apk}
API=29
T=target
# AARs and their fixed res are unpacked again only after `mvn clean` (or when an AAR is newer)
if [ -n "$(find $T/aar-files -name '*.aar' -newer $T/aar/.done 2>/dev/null)" ] || [ ! -f $T/aar/.done ]; then
rm -rf $T/aar $T/aar-res-fixed
mkdir -p $T/aar $T/classes
unz() { unzip -qq -o "$1" -d $T/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || [ $? -eq 11 ]; }  # keep META-INF/*.kotlin_module (Kotlin top-level decls); 11: nothing matched
for f in $T/aar-files/*.aar; do
  b=$(basename $f .aar); mkdir -p $T/aar/$b
  unzip -q -o $f -d $T/aar/$b
  if [ -f $T/aar/$b/classes.jar ]; then unz $T/aar/$b/classes.jar; fi
  for j in $T/aar/$b/libs/*.jar; do if [ -f "$j" ]; then unz "$j"; fi; done
done
FIX=1
fi
rm -rf $T/generated-sources/r $T/java-src $T/kapt-src $T/app-res
mkdir -p $T/generated-sources/r $T/generated-sources/glide $T/aapt $T/kapt-src
cp -r $APPDIR/java $T/java-src
echo "$EXCLUDE" | while read -r f; do [ -z "$f" ] || rm -f "$T/java-src/$f"; done
cp $APPDIR/java/com/welvano/budan/config/MyAppGlideModule.kt $T/kapt-src/
cp -r $APPDIR/res $T/app-res
python3 tools/publicxml.py $APPDIR/java/$(echo $PKG | tr . /)/R.java $T/app-res
MAN=$APPDIR/AndroidManifest.xml
ARGS=""; S=""; PK=""
for d in $T/aar/*/; do
  b=$(basename $d)
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] || continue
  ARGS="$ARGS $d/res $T/aar-res-fixed/$b"; S="$S -S $T/aar-res-fixed/$b"
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  PK="$PK:$p"
done
[ -z "$FIX" ] || python3 tools/fixres.py --api $API --fw $FW $ARGS
touch $T/aar/.done
[ -d stubs/res ] && S="-S stubs/res $S"
[ -d $APPDIR/assets ] && S="$S -A $APPDIR/assets"
aapt package -f -M $MAN -S $T/app-res $S --auto-add-overlay --extra-packages ${PK#:}:com.tencent.qcloud.tuikit.tuichat \
  -I $FW -F $T/resources.ap_ -m -J $T/generated-sources/r > $T/aapt/aapt.log 2>&1 || { cat $T/aapt/aapt.log; exit 1; }
if [ "$KEEP_APP_R" = true ]; then rm -f $T/generated-sources/r/$(echo $PKG | tr . /)/R.java; fi
echo "prepare-android: $(ls $T/aar | wc -l) AARs, $(find $T/generated-sources/r -name R.java | wc -l) R classes, $T/resources.ap_"

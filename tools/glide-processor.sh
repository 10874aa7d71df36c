#!/bin/bash
# Called by Maven (exec-maven-plugin, phase process-sources) from the project root, after config/MyAppGlideModule.kt
# was compiled alone from target/kapt-src: runs Glide's annotation processor over that class, which generates
# config.GlideApp (and its requests and options) into target/generated-sources/glide, then empties target/kapt-src
# (the module is compiled again with the other sources).
set -e -o pipefail
M2=$1
G=$M2/com/github/bumptech/glide
A=$M2/androidx/annotation/annotation-jvm/1.9.1/annotation-jvm-1.9.1.jar
# the Android classes that the generated sources use (Glide's own classes are unpacked in target/classes)
AA=$M2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
javac -proc:only -nowarn -processorpath $G/compiler/4.16.0/compiler-4.16.0.jar:$G/annotations/4.16.0/annotations-4.16.0.jar \
  -cp target/classes:$G/annotations/4.16.0/annotations-4.16.0.jar:$A:$AA -s target/generated-sources/glide com.welvano.budan.config.MyAppGlideModule 2>&1 | grep -v 'enum constant\|class file for kotlin\|^[0-9]* warnings' || true
rm -f target/kapt-src/*.kt

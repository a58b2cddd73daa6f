#!/usr/bin/env bash
# Build step run by Maven: compiles src/main/res with the AARs' res into R classes and a resources apk
# for Robolectric, and puts the AARs' classes on the class path (Maven puts no AAR there).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/generated-sources/r $T/generated-sources/app $T/generated-sources/stubs $T/kotlin-classes
mkdir -p $T/generated-sources/r $T/classes $T/test-aar-classes
for k in aars test-aars; do
  rm -rf $T/$k; mkdir -p $T/$k
  for f in $T/$k-files/*.aar; do [ -f "$f" ] && unzip -qo "$f" -d "$T/$k/$(basename "$f" .aar)"; done
done
args=() pkgs=()
for d in $T/aars/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for d in $T/test-aars/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-aar-classes
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.apk --extra-packages "$extra"
find $T/generated-sources/r -name '*.java' > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt

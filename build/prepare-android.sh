#!/usr/bin/env bash
# Unpacks the library AARs that Maven copied into target/aars: their classes go into
# target/classes (the compile and test classpath), their res beside the app's res.
# Then Debian's aapt builds R for the app and each library package and the resource apk
# that Robolectric loads, and test_config.properties points Robolectric at them.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-res/$name
  mkdir -p "$d"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null; fi
  for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1 || true)
  if [ -d "$d/res" ]; then
    python3 build/aapt1-compat.py "$d/res" $T/aar-res/attr-formats.json
    resdirs+=(-S "$d/res")
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
extra=$(printf '%s\n' br.com.dormerix.zonaazul "${pkgs[@]}" | sort -u | grep -v '^br.com.jalravo.bhz$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${resdirs[@]}" \
  --extra-packages "$extra" -I "$FW" -J $T/generated-sources/r -F $T/resources.ap_
# The tree holds its own R for androidx.compose.foundation, with fixed numbers.
rm -f $T/generated-sources/r/androidx/compose/foundation/R.java
python3 build/r-lstar.py $T/generated-sources/r
# Places 6.x is built with Java 21 switches whose default branch names java.lang.MatchException,
# which Java 17 lacks: the tests patch that one class into java.base (surefire's argLine).
javac --patch-module java.base=build/jdk17 -d $T/jdk17 build/jdk17/java/lang/MatchException.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=br.com.jalravo.bhz
P

#!/usr/bin/env bash
# Runs in generate-sources, after dependency:copy-dependencies put every AAR file under target/aars/{main,test}/.
# 1) aapt links app res + all AAR res against API-29 framework-res -> R.java (all packages) + target/resources.ap_
# 2) every AAR's classes.jar and libs/*.jar is unzipped onto the class path (target/classes, target/test-classes)
# 3) writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=(-S src/main/res -S stubs/res) assets=() pkgs=(com.ixvovex.model com.yiwawaji com.xuexiang.xui com.wuhenzhizao.titlebar net.lucode.hackware.magicindicator)
[ -d src/main/assets ] && assets+=(-A src/main/assets)
for a in "$T"/aars/*/*.aar; do rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; done
# aapt2-only syntax that aapt 1 rejects: <id name=".."/>, a format="" on an android: attr inside declare-styleable,
# and forward references "@id/x" to ids declared later in the same file (aapt 1 needs "@+id/x")
find "$T"/aars/main -path '*/res/values*/*.xml' -exec perl -pi -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="$1"#g' {} +
find "$T"/aars/main -path '*/res/*/*.xml' ! -path '*/res/values*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
for a in "$T"/aars/main/*.aar; do d=${a%.aar}/
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; done
done
for a in "$T"/aars/test/*.aar; do d=${a%.aar}/
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true; done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
java tools/Remap.java tools/jetifier.map "$T/classes"     # jetify the few support-library names third-party AARs still use
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"
# kotlin-android-extensions.jar is built for kotlin-compiler-embeddable; kotlin-maven-plugin runs kotlin-compiler
java tools/Remap.java tools/unshade.map "$T/kotlin-plugins/kotlin-android-extensions.jar" "$T/kotlin-plugins/kotlin-android-extensions-unshaded.jar"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixvovex.best
P

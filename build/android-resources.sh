#!/usr/bin/env bash
# Does for the Maven build what the Android Gradle plugin would do: stages the sources (less those
# named in the pom's build.excludes, plus the library stand-ins of stubs/android), unpacks the AARs
# that Maven copied to target/aars, puts their classes and R on the class path
# (target/android-libs.jar), and runs Debian's aapt once over the app's and every library's
# resources to make R for each package and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src" "$T/aar" "$T/aar-ids" "$T/generated-sources/r" "$T/android-libs"
mkdir -p "$T/android-libs" "$T/aar" "$T/aar-ids/values" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
cp -r src/main/java "$T/src"
[ -d stubs/android ] && cp -r stubs/android/. "$T/src"
for f in ${1:-}; do rm -f "$T/src/$f"; done

res=()
pkgs=()
for aar in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/android-libs"
    done
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
        # aapt v1 wants <item type="id"/> and no format on android: attributes.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="android:\([^"]*\)"/<attr name="android:\1"/g' \
            -e 's/<attr name="android:\([^"]*\)" format="[^"]*"/<attr name="android:\1"/g' {} +
        res+=(-S "$d/res")
    fi
done

# Library layouts refer to ids of other layouts before aapt v1 has seen them: declare them all.
{
    echo '<resources>'
    grep -rhoE '@(\+)?id/[A-Za-z0-9_]+' "$T"/aar/*/res 2>/dev/null | sed 's/.*id\///' | sort -u |
        sed 's/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'
} > "$T/aar-ids/values/ids.xml"

extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com\.app\.gtbs$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S "$T/aar-ids" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.apk"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.apk
android_merged_assets=$root/src/main/assets
android_custom_package=com.app.gtbs
EOF

# A jar, not a folder: kotlinc finds no nested classes in a class folder.
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 javac -nowarn -d "$T/android-libs"
rm -f "$T/android-libs.jar"
jar cf "$T/android-libs.jar" -C "$T/android-libs" .

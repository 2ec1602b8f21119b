#!/usr/bin/env bash
# Prepares the Android parts that Maven cannot: copies the sources that are in the build (all but the
# pom's excluded.sources list) to target/build-src, unpacks the AARs, links the resources with aapt 1
# into R classes and resources.ap_, and writes Robolectric's test_config.properties.
# Called by the pom in generate-sources: android-prepare.sh <basedir>; EXCLUDED holds the list.
set -euo pipefail
base=$1
t=$base/target
aapt_bin=${AAPT:-aapt}
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/build-src" && mkdir -p "$t/build-src"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') > "$t/all-sources.txt"
printf '%s\n' $EXCLUDED | sed '/^$/d' | sort -u > "$t/excluded-sources.txt"
grep -vxF -f "$t/excluded-sources.txt" "$t/all-sources.txt" > "$t/built-sources.txt" || true
(cd "$base/src/main/java" && tar cf - -T "$t/built-sources.txt") | (cd "$t/build-src" && tar xf -)

rm -rf "$t/aars-unpacked" && mkdir -p "$t/aars-unpacked" "$t/classes" "$t/test-classes"
res_args=() packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aars-unpacked/$name
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    # Test-only AARs (androidx.test) go on the test class path; the rest on the main one.
    dest=$t/classes
    case $name in monitor-*|espresso-*) dest=$t/test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then (cd "$dest" && jar xf "$dir/classes.jar" && rm -rf META-INF); fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case $pkg in ''|androidx.cardview|androidx.lifecycle.viewmodel.savedstate) ;; *) packages+=("$pkg") ;; esac
done
# Library R classes that the code reads although no served AAR provides them.
packages+=(com.syvanor.libsupport com.syvanor.libimagesup info.androidhive.barcode)

mkdir -p "$t/generated-sources/r" "$t/android"
assets=$( [ -d "$base/src/main/assets" ] && echo "$base/src/main/assets" || true)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
"$aapt_bin" package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" ${assets:+-A "$assets"} -I "$framework" \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/android/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/android/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.syvanor.prodfieldforce
PROPS

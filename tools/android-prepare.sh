#!/usr/bin/env bash
# Unpacks the AAR dependencies, compiles the app's and the libraries' resources with aapt and
# writes the file Robolectric reads to find the manifest and the resource apk.
# Usage: android-prepare.sh <basedir> <target>
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # zip, entry pattern, destination
    mkdir -p "$3"
    if command -v unzip >/dev/null; then unzip -qqo "$1" "$2" -d "$3" 2>/dev/null || true
    else (cd "$3" && jar xf "$1" "$2" 2>/dev/null) || true; fi
}
jar_into() { # jar, classes directory
    mkdir -p "$2"
    if command -v unzip >/dev/null; then unzip -qqo "$1" -x 'META-INF/*' -d "$2"
    else (cd "$2" && jar xf "$1"); fi
}

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"
    mkdir -p "$dir"
    if command -v unzip >/dev/null; then unzip -qqo "$aar" -d "$dir"; else (cd "$dir" && jar xf "$aar"); fi
    [ -f "$dir/classes.jar" ] && jar_into "$dir/classes.jar" "$target/classes"
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && jar_into "$lib" "$target/classes"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$aar" ] || continue
    dir="$target/aar-test/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unpack "$aar" classes.jar "$dir"
    [ -f "$dir/classes.jar" ] && jar_into "$dir/classes.jar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.velrelix.bairongshop
PROPS
[ "${ANDROID_PREPARE_VERBOSE:-}" = 1 ] && echo "android-prepare: ${#res_args[@]} res args, packages $extra" || true

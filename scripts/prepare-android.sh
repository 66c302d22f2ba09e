#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the unpacked AARs into target/classes,
# makes R for the app and for every library package with Debian's aapt, writes Robolectric's
# test_config.properties, and compiles the JNI stand-in of the app's native library.
set -euo pipefail
target=${1:-target}
base=$(cd "$(dirname "$0")/.." && pwd)
main=$base/src/main
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/test-config/com/android/tools" "$target/native"

for f in "$target"/aar-files/*.aar "$target"/test-aar-files/*.aar; do
    dir=$(dirname "$f"); dir=${dir%-files}/$(basename "$f" .aar)
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$f" -d "$dir"; }
done

res_args=() packages=()
for aar in "$target"/aar/*/; do
    [ -f "$aar/classes.jar" ] && (cd "$target/classes" && unzip -qo "$aar/classes.jar" || true)
    for lib in "$aar"libs/*.jar; do [ -f "$lib" ] && (cd "$target/classes" && unzip -qo "$lib" || true); done
    [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$target"/test-aar/*/; do
    (cd "$target/test-classes" && unzip -qo "$aar/classes.jar" || true)
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
    -A "$main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
EOF

java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libconocecuba.so" "$base/stubs/native/conocecuba.c"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libvtm-jni.so" "$base/stubs/native/vtm-jni.c" -lm

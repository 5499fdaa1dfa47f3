#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AAR libraries that maven-dependency-plugin copied
# to target/aar-files, puts their classes into target/classes, links src/main/res with the
# libraries' resources through Debian's aapt (R classes and target/resources.ap_ for Robolectric),
# and builds the stand-in of the native keys library into target/native.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/native" "$T/assets"

res_args=()
packages=(com.zalvomex.carousel)
for f in "$T"/aar-files/*.aar; do
    d="$T/aar/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$T/classes"
    fi
    # The libraries' assets (threetenabp's time zone rules) go into the app's assets, as a build does.
    if [ -d "$d/assets" ]; then
        cp -r "$d/assets/." "$T/assets/"
    fi
    for j in "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 1 rejects <id name="x"/> and formats given to android: attributes in library
        # values, and ids that a layout uses before it declares them. android:lStar (API 31) is
        # not in the API 29 framework-res.apk: it becomes a library attribute whose styleable
        # field keeps the name that androidx.core reads.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -J "$T/generated-sources/r" \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A "$T/assets" \
    -I "$FRAMEWORK" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$T/resources.ap_"

JDK_HOME="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
gcc -shared -fPIC -O2 -I"$JDK_HOME/include" -I"$JDK_HOME/include/linux" \
    stubs/native/keys.c -o "$T/native/libkeys.so"

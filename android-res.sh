#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the class path (target/classes, test ones in
# target/test-classes) and makes R and the resource package target/note.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes generated-sources/r
res=() pkgs=()
for scope in main test; do
    out=classes; [ "$scope" = test ] && out=test-classes
    for a in aars/$scope/*.aar; do
        [ -e "$a" ] || continue
        d=aar/$(basename "$a" .aar)
        unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
        if [ "$scope" = main ] && [ -d "$d/res" ]; then
            # aapt 1 does not read aapt2's <id name="x"/> shorthand
            find "$d/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
            res+=(-S "$d/res")
        fi
        if [ "$scope" = main ] && [ -s "$d/R.txt" ]; then
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res -S ../stubs/res "${res[@]}" \
    --extra-packages "$extra" -J generated-sources/r -F note.ap_

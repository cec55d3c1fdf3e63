#!/usr/bin/env bash
# Maven's generate-sources step: puts the classes of the AARs in target/aar on the class path
# (target/classes) and has Debian's aapt make target/resources.ap_ and the R classes of
# com.zl.option_lib and of each library from src/main/res and the AARs' res.
set -eu
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    # The support library's res clash with androidx appcompat's: its classes alone are used.
    case $aar in aar/support-* | aar/appcompat-v7-* | aar/animated-vector-drawable-*) continue ;; esac
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
done
mkdir -p generated-sources/r
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --custom-package com.zl.option_lib --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_

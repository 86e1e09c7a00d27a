#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml); $1 is the build directory (target/).
#  1. unpacks each AAR that Maven copied to target/aar and puts its classes.jar (and libs/*.jar)
#     on the class path by unzipping it into target/classes;
#  2. lays out the sources that are built, target/gen/src: src/main/java and stubs/, less the files
#     that build/excluded.txt names (one path a line, relative to its source root; # comments);
#  3. runs Debian's aapt over src/main/res and the AARs' res/: R for the app's packages and the
#     AARs' packages, and the resource apk target/resources.ap_;
#  4. writes com/android/tools/test_config.properties, with which Robolectric finds the manifest,
#     the resource apk and the assets.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
    echo "prepare.sh: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
    exit 1
}

# 1. AARs
mkdir -p "$out/classes"
res_dirs=()
packages=()
for aar in "$out"/aar/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # exit code 1 is unzip's warning (an empty classes.jar)
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/classes" || [ $? -eq 1 ]; fi
        done
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# 2. sources
src=$out/gen/src
rm -rf "$src" && mkdir -p "$src"
excluded=$(grep -v '^\s*\(#\|$\)' "$base/build/excluded.txt" | sed 's/\s*$//' || true)
for root in "$base/src/main/java" "$base/stubs"; do
    [ -d "$root" ] || continue
    (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') |
        grep -vxF -f <(printf '%s\n' "$excluded") |
        while read -r f; do
            mkdir -p "$src/$(dirname "$f")"
            ln -s "$root/$f" "$src/$f"
        done
done

# 3. resources
app_packages=com.dallera.common:com.dallera.order:com.dallera.huanxin:com.example.tengxunim:com.talrelin.fastandroiddev:com.talrelin.fastandroiddev3:top.talrator.ibase
extra=$app_packages
for p in "${packages[@]}"; do extra=$extra:$p; done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
    -I "$framework" \
    -J "$src" --extra-packages "$extra" \
    -F "$out/resources.ap_"

# 4. Robolectric's test config
config=$out/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.dallera.lzh
EOF

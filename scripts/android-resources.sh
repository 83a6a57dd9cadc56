#!/usr/bin/env bash
# The Android part of the Maven build, run before compiling: unpacks the AARs that Maven resolved,
# mends what Debian's aapt 1 can't read in their resources, makes R and the resource package with
# one aapt run, writes each library's R from its R.txt with the merged ids, puts the AARs' classes
# where javac, kotlinc and surefire see them, and writes the test config that Robolectric reads.
# Usage: android-resources.sh <project dir> <build dir>
set -euo pipefail
base=$1 target=$2
aars=$target/aars gen=$target/generated-sources/r
rm -rf "$aars" "$gen"
mkdir -p "$aars/r-txt" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

main=" $(tr ':' ' ' < "$target/aars-main.txt") "
res_args=()
for aar in $(tr ':' ' ' < "$target/aars-all.txt"); do
    dir=$aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    # The tests' own AARs (Robolectric's) give classes only, to the tests.
    classes=$target/test-classes
    if [[ $main == *" $aar "* ]]; then
        classes=$target/classes
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -s "$dir/R.txt" ] && cat "$dir/R.txt" >> "$aars/r-txt/$pkg"
        if [ -d "$dir/res" ]; then
            res_args+=(-S "$dir/res")
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    -J "$gen" -F "$target/resources.ap_" \
    --extra-packages com.welbenor.jeuler.wingymandroidnative \
    --output-text-symbols "$target"

# Each library's R holds the symbols of its R.txt, with the values of the merged R.txt.
for list in "$aars"/r-txt/*; do
    pkg=$(basename "$list")
    mkdir -p "$gen/${pkg//.//}"
    sort -s -k2,2 "$list" | awk -v pkg="$pkg" '
        BEGIN { print "package " pkg ";\n\npublic final class R {" }
        NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); merged[$2 " " $3] = v; next }
        (($2 " " $3) in merged) && !seen[$2 " " $3]++ {
            if ($2 != type) {
                if (type != "") print "    }"
                type = $2
                print "    public static final class " type " {"
            }
            print "        public static final " $1 " " $3 " = " merged[$2 " " $3] ";"
        }
        END { if (type != "") print "    }"; print "}" }' "$target/R.txt" - > "$gen/${pkg//.//}/R.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.welbenor.wingymexercises
PROPS

#!/usr/bin/env bash
# Unpacks the AARs on the class path: their classes go into target/classes, their res/ with the
# app's own through aapt into R (app and library packages) and target/resources.ap_ for Robolectric.
set -e
framework=$1
cd "$(dirname "$0")/../.."
t=target
rm -rf $t/aar $t/generated-sources/r && mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() packages=()
for aar in $(tr ':' ' ' < $t/aars.txt); do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
        rm -rf "$d"/res/*-v3[0-9]*
        # aapt v1 does not read some aapt2 forms
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
            -e 's#<dimen name="([^"]*)">([0-9.]+)%</dimen>#<item type="fraction" name="\1">\2%</item>#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
        packages+=("$(sed -nE 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" --extra-packages "$extra" -J $t/generated-sources/r --output-text-symbols $t -F $t/resources.ap_ \
    2>&1 | grep -v 'nothing matches overlay' || true
[ -f $t/resources.ap_ ]
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.tech.nletmulti
PROPS

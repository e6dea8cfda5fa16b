#!/bin/bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, links the app's and
# the libraries' resources with Debian's aapt, writes R for the app and for each library package,
# and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
AARS=$T/aars
GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$AARS" "$T/classes" "$GEN" "$T/gen-res/values" "$T/test-classes/com/android/tools"

# 1. Unpack each AAR once; its classes go to target/classes.
resdirs=()
IFS=":" read -ra files < "$T/aars.txt" || true
for aar in "${files[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  if [[ ! -f $dir/.done ]]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -d "$T/classes"
    done
    # aapt v1 reads <item type="id"> only, and no format on a redeclared android: attribute.
    if [[ -d $dir/res ]]; then
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    touch "$dir/.done"
  fi
  [[ -d $dir/res ]] && resdirs+=(-S "$dir/res")
done
rm -f "$T/classes/module-info.class" "$T/classes/META-INF/MANIFEST.MF"
find "$T/classes/META-INF" -name 'module-info.class' -delete 2>/dev/null || true

# 2. Every @+id/ that a layout names, declared once, as the last resource folder.
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$AARS"/*/res 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$T/gen-res/values/gen_ids.xml"

# 3. One aapt call links the app first (first -S wins), then the libraries.
mkdir -p "$T/aapt"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -S "$T/gen-res" \
  -I "$FRAMEWORK" -J "$GEN" --output-text-symbols "$T/aapt" -F "$T/aapt/resources.ap_"

# 4. One R per library package: that AAR's symbols, with the values the app's link gave them.
for dir in "$AARS"/*/; do
  [[ -s $dir/R.txt && -f $dir/AndroidManifest.xml ]] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  out=$GEN/${pkg//.//}/R.java
  [[ -f $out ]] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3; if (k in val) { t[$2] = t[$2] "    public static " $1 " " $3 " = " val[k] ";\n" } }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (ty in t) printf "  public static final class %s {\n%s  }\n", ty, t[ty]
      print "}"
    }' "$T/aapt/R.txt" "$dir/R.txt" > "$out"
done

# 5. What Robolectric reads to find the manifest, the linked resources and the R package.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=com.rentevex.devzstore
EOF

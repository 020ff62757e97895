#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): the AARs' classes and
# resources, R classes made by Debian's aapt, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# 1. AARs: classes.jar and libs/*.jar into target/classes (androidx.test's into target/test-aar-classes),
#    res/ and R.txt kept per library.
# target/classes is made anew each build, so that no class of a deleted source lingers there.
rm -rf "$T/aar" "$T/classes" "$T/kapt-classes" && mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes"
RES_ARGS=()
[ -d src/main/assets ] && RES_ARGS+=(-A src/main/assets)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  dest="$T/classes"
  case "$name" in monitor-*|core-1.*-test*) dest="$T/test-aar-classes";; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' 'META-INF/versions/*'
    # Kotlin finds top-level functions (viewModelScope, lifecycleScope, coil's load ...) through each
    # jar's .kotlin_module; several AARs use the same file name, so each is kept under its AAR's name.
    if [ -f "$jar" ]; then
      mkdir -p "$dest/META-INF"
      for m in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null); do
        unzip -p "$jar" "$m" > "$dest/META-INF/$name-$(basename "$jar" .jar)-$(basename "$m")"
      done
    fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 forms: <item type="id"> for <id>, no format on a redeclared android: attr, @+id where an
    # id is used before it is declared.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr[^>]*name="android:[^"]*")[[:space:]]*format="[^"]*"|\1|g' \
      -e 's|<attr[^>]*format="[^"]*"([^>]*name="android:[^"]*")|<attr\1|g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's|="@id/|="@+id/|g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
done

# 2. aapt: the app's R (ids not final), R.txt, and the resource package.
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r" "$T/r-txt"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${RES_ARGS[@]}" \
  --custom-package com.ytkj.ytkjbrowser -J "$T/generated-sources/r" --output-text-symbols "$T/r-txt" \
  -F "$T/resources.ap_"

# 3. One R class a library package, with the names of its libraries' R.txt and the app's ids.
declare -A LIB_R
for dir in "$T"/aar/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != com.ytkj.ytkjbrowser ] && LIB_R[$pkg]+=" $dir/R.txt"
done
for pkg in "${!LIB_R[@]}"; do
  out="$T/generated-sources/r/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  cat ${LIB_R[$pkg]} | awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; typ[key] = $1; next }
    { key = $2 " " $3; if (!(key in val) || (key in seen)) next; seen[key] = 1
      cls[$2] = cls[$2] "    public static " typ[key] " " $3 " = " val[key] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (c in cls) print "  public static final class " c " {\n" cls[c] "  }"
      print "}"
    }' "$T/r-txt/R.txt" - > "$out"
done

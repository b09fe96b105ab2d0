#!/bin/bash
# Android resource/aar step for a Maven-only build (called from maven-antrun-plugin, phase generate-sources).
#  1. unzips every aar that maven-dependency-plugin copied to target/aar-files (test-scope ones: target/aar-test-files)
#  2. puts their classes.jar + libs/*.jar into target/classes (test-scope aars: target/test-classes)
#  3. merges AndroidManifest.xml files (AGP manifest-merger) -> target/AndroidManifest.xml
#  4. runs the data-binding generator (databinding.py), then compiles app + aar resources (+ assets) with aapt1 into target/resources.ap_, generates the app's R.java
#     and a small R.java per aar package
# Needs: bash, unzip, sed, perl, python3, aapt (Debian package aapt) and /usr/share/android-framework-res/framework-res.apk
# usage: android-prepare.sh <basedir> <build-dir> <aapt-binary> <framework-res.apk> <java> <tools-classpath>
set -euo pipefail
BASE=$1; OUT=$2; AAPT=$3; FW=$4; JAVA=$5; TOOLS_CP=$6   # TOOLS_CP: manifest-merger jars
AARS=$OUT/aar
GEN=$OUT/generated-sources/r
mkdir -p "$GEN" "$AARS" "$OUT/classes" "$OUT/test-classes"

unzip_classes() { # $1 = unpacked aar dir, $2 = destination classes dir
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$j" ]; then
      # rc 11 = "excluded name not matched", harmless
      unzip -qq -o "$j" -d "$2" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || [ $? -eq 11 ]
    fi
  done
}

res_args=(-S "$OUT/res-app")   # src/main/res with its data-binding layouts unwrapped (databinding.py)
asset_args=()
if [ -d "$BASE/src/main/assets" ]; then asset_args+=(-A "$BASE/src/main/assets"); fi
pkgs=(); manifests=()
for f in "$OUT"/aar-files/*.aar "$OUT"/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  d="$AARS/$(basename "$f" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$f" -d "$d"
  case "$f" in
    */aar-test-files/*) unzip_classes "$d" "$OUT/test-classes"; continue ;;   # test-only aars: classes only
    *) unzip_classes "$d" "$OUT/classes" ;;
  esac
  if [ -f "$d/AndroidManifest.xml" ]; then
    manifests+=("$d/AndroidManifest.xml")
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-era resources that Debian's aapt1 (+ API-29 framework-res) rejects, patched in the unpacked copy:
    #  - <attr name="android:lStar"/>: API 31 attr, absent from the API-29 framework-res (androidx.core >= 1.7,
    #    <declare-styleable name="ColorStateListItem">) -> dropped; R.java gets an alias field further down
    #  - <id name="x"/> ("Found tag id where item is expected"; savedstate 1.2.1, lifecycle-runtime/-viewmodel 2.6.2,
    #    activity 1.8.2) -> <item type="id" name="x"/>
    #  - <attr format="dimension" name="android:translationX"/> inside declare-styleable (constraintlayout 2.1.4,
    #    "Attribute android:translationX has already been defined") -> format dropped
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e '/<attr name="android:lStar" *\/>/d' \
      -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:([^"]+)"#<attr name="android:\1"#g'
    #  - layouts referencing an id before (or without) its @+id declaration (material 1.4.0 timepicker:
    #    "No resource found ... '@id/material_timepicker_ok_button'") -> every "@id/ becomes "@+id/
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#="@id/#="@+id/#g'
    res_args+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
done
APP_PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)

# 3) merge the app manifest with every aar manifest using AGP's own manifest merger
#    (com.android.tools.build:manifest-merger): brings in androidx.startup's InitializationProvider,
#    Room's service, ${applicationId} placeholders, CoreComponentFactory, ...
libs=$(IFS=:; echo "${manifests[*]}")
"$JAVA" -cp "$TOOLS_CP" com.android.manifmerger.Merger --main "$BASE/src/main/AndroidManifest.xml" \
  --libs "$libs" --property PACKAGE="$APP_PKG" --out "$OUT/AndroidManifest.xml" --log WARNING
extra=$( (printf '%s\n' "${pkgs[@]}"; echo com.jallenia.base; echo com.jallenia.ad) | grep -vx "$APP_PKG" | sort -u)

echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, $(echo "$extra" | wc -l) library R packages"
rm -rf "$GEN"; mkdir -p "$GEN"
# data binding: unwrapped layouts -> $OUT/res-app, binding classes + merged mapper -> $GEN
python3 "$BASE/src/build/databinding.py" "$BASE/src/main/res" "$OUT/res-app" "$GEN" "$APP_PKG"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FW" \
  "${res_args[@]}" "${asset_args[@]}" \
  --output-text-symbols "$OUT" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

APP_R="$GEN/${APP_PKG//.//}/R.java"
# R.styleable.X_android_lStar alias (= X_lStar) for the declare-styleables whose android:lStar was removed,
# because aar bytecode (androidx.core ColorStateListInflaterCompat) reads that field.
perl -0pi -e '
  my @a;
  while (/public static (?:final )?int (\w+)_lStar\s*=\s*(\d+);/g) {
    my ($n,$v)=($1,$2); push @a, "        public static final int ${n}_android_lStar = $v;\n" unless /\b${n}_android_lStar\b/;
  }
  s/(public static final class styleable \{\n)/$1 . join("", @a)/e if @a;' "$APP_R"

# Library R classes. aapt1 --extra-packages would write the full 2.3 MB R.java once per aar package
# (68 x = 154 MB of source, +25 s aapt, slow javac). Instead each library gets a tiny R whose nested
# classes extend the app's (now non-final) ones: aar bytecode does getstatic androidx/core/R$attr.foo,
# and JVM field resolution finds the field in the superclass com/example/app/R$attr.
sed -i -E 's/^(    public static) final (class \w+ \{)/\1 \2/' "$APP_R"
types=$(sed -n -E 's/^    public static class (\w+) \{.*/\1/p' "$APP_R")
for p in $extra; do
  dir="$GEN/${p//.//}"; mkdir -p "$dir"
  {
    echo "/* generated by src/build/android-prepare.sh: resources of $p resolve through $APP_PKG.R */"
    echo "package $p;"
    echo "public final class R {"
    echo "    private R() {}"
    for t in $types; do echo "    public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
    echo "}"
  } > "$dir/R.java"
done
echo "aapt: wrote $OUT/resources.ap_ and $(find "$GEN" -name R.java | wc -l) R.java files"

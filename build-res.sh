#!/usr/bin/env bash
# Links the app's resources with Debian's aapt: unpacks the AARs (classes onto the class paths,
# res patched for aapt v1), pins the committed R.java's ids with a generated public.xml, writes
# the libraries' R classes and Robolectric's test_config.properties. Run by Maven (generate-sources).
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
pkg=com.bravotra.countdowndays
rjava="$base/src/main/java/com/bravotra/countdowndays/R.java"
lib="$t/libres" gen="$t/generated-sources/aapt" appres="$t/appres"
rm -rf "$lib" "$gen" "$appres" "$t/aapt-syms"
mkdir -p "$lib" "$gen" "$t/classes" "$t/test-classes" "$t/aapt-syms"

# classes of each AAR onto the class path (test AARs onto the test class path)
unpack_classes() { # aar dest
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$2"
  done
  rm -rf "$tmp"
}
for a in "$t"/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$a")" ] || unpack_classes "$a" "$t/test-classes"
done

# library res, patched for aapt v1; order: most dependent first
order=(material appcompat constraintlayout viewpager2 recyclerview coordinatorlayout cardview
       transition fragment activity vectordrawable vectordrawable-animated customview drawerlayout
       dynamicanimation core)
extra=() ress=()
declare -A seen
add_lib() { # aar
  local a=$1 n d
  n=$(basename "$a" .aar)
  [ -n "${seen[$n]:-}" ] && return
  seen[$n]=1
  unpack_classes "$a" "$t/classes"
  d="$lib/$n"; mkdir -p "$d"
  unzip -q -o "$a" 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/res" ] || return 0
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  if [[ $n == constraintlayout* ]]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="$1"#g' {} +
  fi
  ress+=(-S "$d/res")
}
for p in "${order[@]}"; do
  for a in "$t"/aars/"$p"-[0-9]*.aar; do [ -f "$a" ] && add_lib "$a"; done
done
for a in "$t"/aars/*.aar; do add_lib "$a"; done

# the app's res, with forward @id references made declarations
cp -r "$base/src/main/res" "$appres"
find "$appres" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +

run_aapt() { # extra args...
  aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
    --min-sdk-version 21 --target-sdk-version 29 -S "$appres" "${ress[@]}" "$@"
}
# first pass: which of R.java's resources exist
run_aapt -F "$t/probe.ap_"
aapt dump resources "$t/probe.ap_" | sed -n 's/.*spec resource 0x[0-9a-f]* [^:]*:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' | sort -u > "$t/existing.txt"
rm -f "$t/probe.ap_"
# pin them: values/public.xml from R.java
awk -v ex="$t/existing.txt" '
  BEGIN { while ((getline l < ex) > 0) have[l] = 1; print "<resources>" }
  /static final class/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
  /static final int/ {
    match($0, /int [A-Za-z0-9_]+=/); name = substr($0, RSTART + 4, RLENGTH - 5)
    match($0, /0x[0-9a-f]+/); id = substr($0, RSTART, RLENGTH)
    if (type == "style") gsub(/_/, ".", name)
    if (!((type " " name) in have)) next
    if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", name
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, id
  }
  END { print "</resources>" }' "$rjava" > "$appres/values/public.xml"

extras=$(IFS=:; echo "${extra[*]}")
run_aapt -m -J "$gen" --extra-packages "$extras" --output-text-symbols "$t/aapt-syms" -F "$t/app.ap_"
rm -f "$gen/com/bravotra/countdowndays/R.java"

# guard: every pinned resource kept the id that R.java gives it
awk '/<public /{ match($0, /type="[^"]*"/); ty = substr($0, RSTART + 6, RLENGTH - 7)
  match($0, /name="[^"]*"/); n = substr($0, RSTART + 6, RLENGTH - 7); gsub(/\./, "_", n)
  match($0, /id="[^"]*"/); print ty, n, substr($0, RSTART + 4, RLENGTH - 5) }' "$appres/values/public.xml" | sort > "$t/pinned.txt"
awk '$1 == "int" { print $2, $3, $4 }' "$t/aapt-syms/R.txt" | sort > "$t/linked.txt"
missing=$(comm -23 "$t/pinned.txt" "$t/linked.txt")
if [ -n "$missing" ]; then echo "ids not kept:"; echo "$missing"; exit 1; fi

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/app.ap_
android_custom_package=$pkg
EOF

#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every AAR
# of the dependency graph to target/aar/main (runtime) and target/aar/test (test scope).
# 1) unzips each AAR's classes into target/classes or target/test-classes, 2) runs aapt over the
# app's res and the libraries' res, writing R.java and the resources package, 3) writes
# Robolectric's build-system config pointing at that package and the manifest.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
cd "$base"
t=target
app_pkg=cn.com.ralbevex.takeout
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install -y android-framework-res" >&2; exit 1; }

for a in $t/aar/main/*.aar $t/aar/test/*.aar; do
  [ -f "$a" ] || continue
  rm -rf "${a%.aar}" && unzip -qo "$a" -d "${a%.aar}"
done

explode() { # <aar dir> <dest>
  local j entries
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    entries=$(unzip -Z1 "$j")
    grep -qv '^META-INF/' <<<"$entries" || continue   # support-v4: an umbrella with an empty classes.jar
    if grep -q '^META-INF/' <<<"$entries"; then
      unzip -qo "$j" -x 'META-INF/*' -d "$2"
    else
      unzip -qo "$j" -d "$2"
    fi
  done
}
mkdir -p $t/classes $t/test-classes
for d in $t/aar/main/*/; do explode "$d" $t/classes; done
for d in $t/aar/test/*/; do if [ -d "$d" ]; then explode "$d" $t/test-classes; fi; done

# app res first (it wins), then each library's res; R for the app and every library with an R.txt
res=(-S src/main/res)
pkgs=()
for d in $t/aar/main/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then res+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)")
  fi
done
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$fw" \
  --extra-packages "$extra" \
  -J $t/generated-sources/r \
  -F $t/resources.ap_

cfg=$t/test-classes/com/android/tools
mkdir -p $cfg
cat > $cfg/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_custom_package=$app_pkg
PROPS

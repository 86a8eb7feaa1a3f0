#!/usr/bin/env bash
# Unpacks the AARs onto the class path, jetifies ratingdialog, links the resources and assets with
# Debian's aapt (R for the app and every library package) and tells Robolectric where the apk is.
# Called by Maven (maven-antrun-plugin) with the jetifier class path as $1.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
java -cp "$1" tools/Jetify.java "$t/aars/main/ratingdialog-1.0.8.aar" "$t/aar-x/ratingdialog.aar"
res=() pkgs=()
for aar in "$t"/aars/all/*.aar; do
  name=$(basename "$aar" .aar) dir="$t/aar-x/$name" out="$t/test-classes"
  [ "$name" = ratingdialog-1.0.8 ] && aar="$t/aar-x/ratingdialog.aar"
  unzip -q -o "$aar" -d "$dir"
  if [ -e "$t/aars/main/$name.aar" ]; then
    out="$t/classes"
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out"
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/physics.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/physics.apk
android_custom_package=soltelin.physics
PROPS

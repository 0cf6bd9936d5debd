#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars: their classes go into target/classes (Maven puts
# no AAR on a class path), their resources are linked with the app's by Debian's aapt, which writes
# the R classes (one in each library package and in each app package that the code imports R from)
# and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages whose R the app's code reads.
APP_PACKAGES="app com.fentatro.dorlavia com.fentatro.dorlavia.viewbinder com.fentatro.dorlavia.epaper.screens
  resources com.ixvevel.np.shared com.fentatro.dorlavia.npdesignlib res com.ixvevel.colombia.android nativesso
  com.seldelix.gatewayimpl com.ixvevel.timesnews com.ixvevel.np.core com.fentatro.dorlavia.npdesigngatewayimpl
  app.resources2 app.drawer app.games app.home4 app.language.picker app.language.select
  com.ixvevel.np.fragment.home.navigation games"

rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
resdirs=()
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes 'META-INF/*.kotlin_module' '*.class' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  # Debian's aapt refuses a format on attributes that the framework already declares, and the
  # short <id> tag of newer libraries.
  for values in "$dir"/res/values*/values*.xml; do
    [ -f "$values" ] && sed -i -E 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g;
      s/(<attr name="android:[^"]*") format="[^"]*"/\1/g; s/<id name=/<item type="id" name=/g' "$values"
  done
done
extra=$(echo $APP_PACKAGES ${packages[@]} | tr ' ' '\n' | sort -u | grep -vx 'com.ixvevel.timesnews' | paste -sd:)
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/res.ap_ --extra-packages "$extra" >$T/aapt.log 2>&1 \
  || { cat $T/aapt.log; exit 1; }

# Robolectric's binary resource mode reads the apk through this file on the test class path.
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/res.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ixvevel.timesnews
EOF

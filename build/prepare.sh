#!/usr/bin/env bash
# Runs in generate-sources: library classes from the unpacked AARs, merged assets, and R plus the resource apk
# from one aapt run.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R classes kept with fixed ids under src/main/java (not generated again).
OWN_R="androidx.lifecycle.ktx androidx.lifecycle.runtime androidx.lifecycle.viewmodel.ktx androidx.lifecycle.viewmodel.savedstate androidx.savedstate.ktx"
APP_R="com.brivalio.v.show:com.garrilix.common:com.garrilix.mtls:com.garrilix.ad.msdk:com.hjq.shape:com.lxj.xpopup:com.bytedance.sdk.dp"

unpack_classes() { # $1 aar dir root, $2 classes dir
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
  done
  for d in "$1"/*/; do
    [ -f "$d/classes.jar" ] || continue
    if [ ! -f "$d/.unzipped" ]; then
      unzip -qo "$d/classes.jar" -d "$2"
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
      touch "$d/.unzipped"
    fi
  done
}
if [ ! -d $T/classes/androidx/core ]; then rm -f $T/aars/*/.unzipped; fi
unpack_classes $T/aars $T/classes
if [ ! -d $T/test-classes/androidx/test ]; then rm -f $T/test-aars/*/.unzipped; fi
unpack_classes $T/test-aars $T/test-classes

# Library resources, with the three rewrites aapt 1 needs.
LIBRES=()
PKGS=()
for d in $T/aars/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [[ " $OWN_R " != *" $pkg "* ]] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
  [ -d "$d/res" ] || continue
  out=$T/libres/$name
  if [ ! -d "$out" ]; then
    mkdir -p "$out"; cp -r "$d/res/." "$out/"
    find "$out" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$out" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  LIBRES+=(-S "$out")
done

# Assets: the app's and the stand-ins'.
rm -rf $T/assets; mkdir -p $T/assets
for a in src/main/assets stubs/assets; do [ -d $a ] && cp -a $a/. $T/assets/; done

RES=(-S src/main/res)
[ -d stubs/res ] && RES+=(-S stubs/res)
# aapt runs again only when the manifest, resources or assets changed.
SUM=$(find src/main/AndroidManifest.xml src/main/res stubs/res $T/assets -type f -printf '%p %s %T@\n' 2>/dev/null | sort | md5sum)
if [ "$SUM" != "$(cat $T/aapt.sum 2>/dev/null)" ] || [ ! -f $T/resources.ap_ ]; then
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  EXTRA=$(IFS=:; echo "$APP_R:${PKGS[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    "${RES[@]}" "${LIBRES[@]}" -A $T/assets -I $FRAMEWORK -F $T/resources.ap_ --extra-packages "$EXTRA"
  echo "$SUM" > $T/aapt.sum
fi

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=com.garrilix.splash
PROPS

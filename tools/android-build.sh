#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs (classes onto the class path,
# res for aapt), writes public.xml from the kept R$id tables, runs Debian's aapt to make R.java and
# the resource apk Robolectric reads, and copies android-all without its Kotlin module files for kotlinc.
# usage: android-build.sh <basedir> <target> <app package> <extra R packages, ':'-separated> <android-all.jar> <jetifier class path>
set -euo pipefail
BASE=$1; TARGET=$2; APP_PKG=$3; EXTRA_PKGS=$4; ANDROID_ALL=$5; JETIFIER_CP=$6
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip zip; do
  command -v $tool >/dev/null || { echo "android-build.sh: '$tool' is missing: apt-get install -y aapt android-framework-res zip unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-build.sh: $FRAMEWORK is missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$TARGET/aars; RES=$TARGET/aar-res
mkdir -p "$AARS" "$RES" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-res/values" \
  "$TARGET/generated-sources/aapt" "$TARGET/robolectric"
R_PKGS=""

# AARs that still name the old support library (android.support.*) are rewritten to AndroidX first
JET_ARGS=()
for aar in "$TARGET"/aar-files/main/*.aar; do
  [ -f "$aar" ] && [ ! -f "$aar.checked" ] || continue
  tmp=$(mktemp -d); unzip -q -o "$aar" classes.jar -d "$tmp" 2>/dev/null || true
  if [ -f "$tmp/classes.jar" ] && (set +o pipefail; unzip -p "$tmp/classes.jar" | grep -aq 'android/support/'); then
    mv "$aar" "$aar.support"; JET_ARGS+=("$aar.support" "$aar")
  fi
  rm -rf "$tmp"; touch "$aar.checked"
done
if [ ${#JET_ARGS[@]} -gt 0 ]; then
  java -cp "$JETIFIER_CP" "$BASE/tools/Jetify.java" "${JET_ARGS[@]}"
fi

unpack() { # <aar> <classes dir>
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir=$AARS/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ ! -d "$RES/$name" ]; then
    mkdir -p "$RES/$name"
    for d in "$dir/res"/*; do
      case "$(basename "$d")" in *-v3[0-9]*|*-v[4-9][0-9]*) continue;; esac
      case "$(basename "$d")" in anim*|color*|drawable*|font*|interpolator*|layout*|menu*|mipmap*|raw*|transition*|values*|xml*) ;; *) continue;; esac
      cp -r "$d" "$RES/$name/"
    done
    # aapt v1 fixes: <id name=..> items, android: attrs re-declared with a format, forward @id refs
    find "$RES/$name" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$RES/$name" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  # R is made for the AARs whose classes read their own R
  if [ ! -f "$dir/.rpkg" ]; then
    : > "$dir/.rpkg"
    if [ -f "$dir/AndroidManifest.xml" ] && [ -f "$dir/classes.jar" ]; then
      local pkg; pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      if [ -n "$pkg" ] && (set +o pipefail; unzip -p "$dir/classes.jar" | grep -aq "${pkg//.//}/R\\$"); then
        echo "$pkg" > "$dir/.rpkg"
      fi
    fi
  fi
  [ -s "$dir/.rpkg" ] && R_PKGS="$R_PKGS:$(cat "$dir/.rpkg")"
  return 0
}
for aar in "$TARGET"/aar-files/main/*.aar; do [ -f "$aar" ] && unpack "$aar" "$TARGET/classes"; done
for aar in "$TARGET"/aar-files/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$TARGET/test-classes"; done

# kotlinc 1.7 can't read module metadata newer than 1.8 (androidx.test:monitor 1.8 ships 1.9)
find "$TARGET/classes/META-INF" "$TARGET/test-classes/META-INF" -name '*.kotlin_module' 2>/dev/null | while read -r m; do
  if od -An -tu4 -j4 -N8 --endian=big "$m" | awk '{exit !($1 > 1 || ($1 == 1 && $2 > 8))}'; then rm -f "$m"; fi
done

# public.xml: the id values that the kept R$id tables give
PUB=$TARGET/generated-res/values/public.xml
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  find "$BASE/src/main/ids" -name 'R$id.java' -exec cat {} + \
    | sed -n -E 's/.*public static final int ([A-Za-z0-9_]+) = ([0-9]+);.*/\1 \2/p' | sort -u -k1,1 \
    | while read -r n v; do printf '  <item type="id" name="%s"/>\n  <public type="id" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"; done
  echo '</resources>'
} > "$PUB.tmp"
cmp -s "$PUB.tmp" "$PUB" && rm "$PUB.tmp" || mv "$PUB.tmp" "$PUB"

RES_ARGS=(-S "$TARGET/generated-res")
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
for d in "$RES"/*; do [ -d "$d" ] && RES_ARGS+=(-S "$d"); done
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
rm -rf "$TARGET/generated-sources/aapt"; mkdir -p "$TARGET/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$TARGET/generated-sources/aapt" --extra-packages "${R_PKGS#:}:$EXTRA_PKGS" \
  -F "$TARGET/robolectric/resources.ap_"

# android-all for kotlinc: without the Kotlin module files that newer Kotlin wrote into it
if [ ! -f "$TARGET/android-all-kotlinc.jar" ]; then
  cp "$ANDROID_ALL" "$TARGET/android-all-kotlinc.jar"
  (set +o pipefail; unzip -Z1 "$TARGET/android-all-kotlinc.jar" | grep '\.kotlin_module$' || true) \
    | xargs -r zip -q -d "$TARGET/android-all-kotlinc.jar"
fi

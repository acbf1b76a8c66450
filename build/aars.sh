#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (target/aar/main: runtime scope, target/aar/all: all
# scopes): classes.jar and libs/*.jar of runtime AARs into target/classes, of test-only AARs into
# target/test-classes; each runtime AAR's res compiled by aapt2 into target/aapt/lib/<aar>.zip, and its
# package (from its AndroidManifest.xml) listed in target/aapt/extra-packages when its R.txt is not empty.
set -euo pipefail
trap 'echo "aars.sh: failed at line $LINENO: $BASH_COMMAND" >&2' ERR
T=${TARGET:-$PWD/target}
AAPT2=${AAPT2:-aapt2}
command -v "$AAPT2" >/dev/null || { echo "aars.sh: aapt2 not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
if command -v unzip >/dev/null; then
    unpack() { unzip -qo "$1" -d "$2"; }
else
    unpack() { (cd "$2" && "${JAR:-jar}" xf "$1"); }
fi

X=$T/aar/x
rm -rf "$X" "$T/aapt/lib"
mkdir -p "$X" "$T/aapt/lib" "$T/classes" "$T/test-classes"
: > "$T/aapt/extra-packages"
shopt -s nullglob
for aar in "$T"/aar/all/*.aar; do
    n=$(basename "$aar" .aar)
    d=$X/$n
    mkdir -p "$d"
    unpack "$aar" "$d"
    if [ -e "$T/aar/main/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        unpack "$j" "$out"
    done
    [ "$out" = "$T/classes" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        "$AAPT2" compile --dir "$d/res" -o "$T/aapt/lib/$n.zip"
    fi
    if [ -s "$d/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && echo "$pkg" >> "$T/aapt/extra-packages"
    fi
done
# SmartRefreshLayout's kernel is built on the support library: rename as Gradle's Jetifier would
"${JAVA:-java}" "$(dirname "$0")/Jetify.java" "$T/classes"
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
echo "aars.sh: $(ls "$T"/aar/all | wc -l) AARs unpacked, $(ls "$T/aapt/lib" | wc -l) with resources"

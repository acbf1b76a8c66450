#!/usr/bin/env bash
# Links the app's resources into target/resources.apk with the ids of the committed R.java:
# 1. stable-ids file from R.java (R.java spells "a.b" as a_b: names are mapped back through res/values*),
# 2. aapt2 compile src/main/res, 3. aapt2 link with the library zips of aars.sh (R classes of the libraries
# into R_DIR), 4. fails if a linked resource got another id than R.java gives it, then deletes the app
# R.java that aapt2 made (the committed one is compiled).
set -euo pipefail
T=${TARGET:-$PWD/target}
PKG=${APP_PACKAGE:?}
R_DIR=${R_DIR:-$T/generated-sources/r}
AAPT2=${AAPT2:-aapt2}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
RES=src/main/res
MANIFEST=src/main/AndroidManifest.xml
R_JAVA=src/main/java/${PKG//.//}/R.java
A=$T/aapt
HERE=$(dirname "$0")
fail() { echo "link.sh: $*" >&2; exit 1; }
trap 'echo "link.sh: failed at line $LINENO: $BASH_COMMAND" >&2' ERR
command -v "$AAPT2" >/dev/null || fail "aapt2 not found (apt-get install aapt android-framework-res)"
[ -f "$FW" ] || fail "$FW not found (apt-get install android-framework-res)"
[ -f "$MANIFEST" ] || fail "$MANIFEST not found"
[ -d "$RES" ] || fail "$RES not found"
[ -f "$R_JAVA" ] || fail "$R_JAVA not found"
mkdir -p "$A"

# 1. stable ids
{ grep -rhoE 'name="[A-Za-z0-9_]+(\.[A-Za-z0-9_]+)+"' "$RES"/values* 2>/dev/null || true; } | sed 's/^name="//; s/"$//' \
    | sort -u | awk '{ k = $0; gsub(/\./, "_", k); print k, $0 }' > "$A/dotted-names"
awk -f "$HERE/r-ids.awk" "$R_JAVA" > "$A/committed-ids"
awk -v pkg="$PKG" 'FILENAME == ARGV[1] { real[$1] = $2; next }
    { split($1, tn, "/"); n = (tn[2] in real) ? real[tn[2]] : tn[2]; print pkg ":" tn[1] "/" n " = " $2 }' \
    "$A/dotted-names" "$A/committed-ids" > "$A/stable-ids"

# 2. compile the app's resources
rm -f "$A/app.zip"
"$AAPT2" compile --dir "$RES" -o "$A/app.zip"

# 3. link
args=()
for z in "$A"/lib/*.zip; do [ -e "$z" ] && args+=(-R "$z"); done
args+=(-R "$A/app.zip")
if [ -s "$A/extra-packages" ]; then
    for p in $(sort -u "$A/extra-packages"); do [ "$p" != "$PKG" ] && args+=(--extra-packages "$p"); done
fi
[ -d src/main/assets ] && args+=(-A src/main/assets)
rm -rf "$R_DIR"
mkdir -p "$R_DIR"
"$AAPT2" link --manifest "$MANIFEST" -I "$FW" --auto-add-overlay "${args[@]}" \
    --stable-ids "$A/stable-ids" --java "$R_DIR" -o "$T/resources.apk"

# 4. id check against the committed R.java
GEN=$R_DIR/${PKG//.//}/R.java
[ -f "$GEN" ] || fail "aapt2 made no $GEN"
awk -f "$HERE/r-ids.awk" "$GEN" > "$A/linked-ids"
rm -f "$GEN"
awk 'FILENAME == ARGV[1] { want[$1] = $2; next } ($1 in want) && want[$1] != $2 {
        print "link.sh: " $1 " linked as " $2 ", R.java says " want[$1]; bad++ }
    END { exit (bad > 0) }' "$A/committed-ids" "$A/linked-ids" >&2 \
    || fail "resource ids differ from the committed R.java (see above)"
missing=$(awk 'FILENAME == ARGV[1] { have[$1] = 1; next } !($1 in have)' "$A/linked-ids" "$A/committed-ids" | wc -l)
echo "link.sh: $T/resources.apk linked, $(wc -l < "$A/linked-ids") ids; ids match R.java;" \
    "$missing R.java entries have no resource (fine)"

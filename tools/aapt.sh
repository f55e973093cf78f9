#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res kept for aapt)
# and runs Debian's aapt to make R for the app and for each library package, and the resource
# archive Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars out=target/generated-sources/r
mkdir -p target/classes "$out"
res=() pkgs=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" \
  ${extra:+--extra-packages "$extra"} -F target/resources.ap_
# Debian's aapt refuses non-ASCII file names, so the assets go in with jar, which marks names UTF-8
[ -d src/main/assets ] && jar uf target/resources.ap_ -C src/main assets

#!/usr/bin/env bash
# Lays out the sources the build compiles: src/main/java and stubs/src/main/java, less the files
# named in the not-yet-built list (one path a line, then its reason). Hard links, so it is quick.
set -euo pipefail
out="$1"; list="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
rm -rf "$out"; mkdir -p "$out"
for dir in src/main/java stubs/src/main/java; do  # the app, and the replacements of what no registry serves
  [ -d "$root/$dir" ] && cp -rl "$root/$dir/." "$out/"
done
left=0
if [ -f "$list" ]; then
  while read -r path _; do
    case "$path" in ''|'#'*) continue ;; esac
    f="${path#stubs/}"; f="${f#src/main/java/}"
    [ -e "$out/$f" ] && rm -f "$out/$f" && left=$((left+1))
  done < "$list"
fi
echo "sources-built: $(find "$out" -name '*.java' -o -name '*.kt' | wc -l) files compiled, $left of the first commit not yet built"

#!/usr/bin/env bash
# ARouter's annotation processor over the compiled classes, Java and Kotlin alike, in one run, so
# that each route group is one table (the Android build runs it through kapt); then compiles what
# it wrote into the classes.
set -euo pipefail
target="$1"; classes="$target/classes"; gen="$target/generated-sources/arouter"
cp="$classes:$(cat "$target/android/compile.classpath")"
names="$target/arouter-classes.txt"
python3 - "$target/src-built" > "$names" <<'PY'
import sys, os, re
decl = re.compile(r"^(?:\s*@\w+(?:\([^)]*\))?\s*)*\s*(?:(?:public|open|abstract|internal|final|data)\s+)*(?:class|object)\s+(\w+)", re.M)
for d, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith((".java", ".kt")) or "$$" in f: continue
        s = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
        if "@Route" not in s and "@Autowired" not in s and "@Interceptor" not in s: continue
        pkg = re.search(r"^package\s+([\w.]+)", s, re.M)
        m = re.search(r"(?:public\s+|open\s+|abstract\s+|final\s+)*(?:class|object)\s+(\w+)", s)
        if m: print((pkg.group(1) + "." if pkg else "") + m.group(1))
PY
rm -rf "$gen"; mkdir -p "$gen"
[ -s "$names" ] || exit 0
javac -nowarn -proc:only -implicit:none -processorpath "$cp" -AAROUTER_MODULE_NAME=app -cp "$cp" -s "$gen" \
  -d "$target/arouter-proc" @"$names" 2>&1 | grep -v -e '^Note:' -e 'warning' || true
find "$gen" -name '*.java' > "$target/arouter-sources.txt"
[ -s "$target/arouter-sources.txt" ] || { echo "arouter-routes: no routes"; exit 0; }
javac -nowarn -encoding UTF-8 --release 17 -proc:none -cp "$cp" -d "$classes" @"$target/arouter-sources.txt"
echo "arouter-routes: $(grep -c . "$names") classes, $(grep -c . "$target/arouter-sources.txt") generated"

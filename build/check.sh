#!/usr/bin/env bash
# Developers' compile check: compiles the WHOLE tree (src/main/java + stubs/src/main/java, the
# not-yet-built list ignored) outside Maven, reporting every error instead of stopping at the first,
# and prints the errors of the files under the given path prefixes.
#   CHECK_NAME=part bash build/check.sh src/main/java/dorletec/com/immodule [more prefixes]
# Env: CHECK_NAME (work folder /tmp/check-NAME), CHECK_SKIP_KOTLIN=1 (reuse the last Kotlin output),
# CHECK_EXCLUDE (a list of files to leave out, as build/not-yet-built.txt).
set -uo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
name="${CHECK_NAME:-default}"; work="/tmp/check-$name"; common="/tmp/check-common"
mkdir -p "$work" "$common"
exec 9>"$common/lock"
# one resolved class path and one unpacked AAR set, shared by all checks
flock 9
if [ ! -f "$common/app.cp" ] || [ "$root/pom.xml" -nt "$common/app.cp" ]; then
  echo "check: resolving the class path"
  (cd "$root" && mvn -B -q -o dependency:build-classpath -Dapp.build.dir="$common/target" -Dmdep.includeScope=compile \
     -Dmdep.outputFile="$common/app.cp.new" >/dev/null 2>&1 || mvn -B -q dependency:build-classpath -Dapp.build.dir="$common/target" \
     -Dmdep.includeScope=compile -Dmdep.outputFile="$common/app.cp.new" >/dev/null) && mv "$common/app.cp.new" "$common/app.cp"
  (cd "$root" && mvn -B -q initialize -Dapp.build.dir="$common/target" >/dev/null)
fi
if [ ! -f "$common/kotlinc.cp" ]; then
  cat > "$common/pom.xml" <<'POM'
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>kc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>2.1.21</version></dependency></dependencies></project>
POM
  (cd "$common" && mvn -B -q dependency:build-classpath -Dmdep.outputFile="$common/kotlinc.cp" >/dev/null)
fi
flock -u 9
mkdir -p "$work/target/android"
cp "$common/target/android/"*.classpath "$work/target/android/"
echo "check: resources"
bash "$root/build/android-resources.sh" "$work/target" com.dorletec.intelligent 1632 3.0.40 19 28 \
  "$(sed -n 's:.*<android.packages>\(.*\)</android.packages>.*:\1:p' "$root/pom.xml")" 2>&1 | grep -v -e '^caution' -e libpng -e '^ *\*' | tail -30
bash "$root/build/sources-built.sh" "$work/src" "${CHECK_EXCLUDE:-/dev/null}" >/dev/null
cp="$(cat "$common/app.cp"):$work/target/classes"
find "$work/src" "$work/target/generated-sources/r" -name '*.java' > "$work/java.txt"
if [ "${CHECK_SKIP_KOTLIN:-0}" != 1 ]; then
  echo "check: kotlinc"
  rm -rf "$work/kotlin"; mkdir -p "$work/kotlin"
  java -Xmx3g -cp "$(cat "$common/kotlinc.cp")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -d "$work/kotlin" -cp "$cp" -jvm-target 17 -nowarn -Xnullability-annotations=@android.annotation:ignore -no-stdlib -no-reflect -Xsuppress-version-warnings \
    "$work/src" "$work/target/generated-sources/r" > "$work/kotlin.log" 2>&1
  echo "check: kotlinc exit $?"
fi
echo "check: javac"
rm -rf "$work/java"; mkdir -p "$work/java"
javac --release 17 -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -d "$work/java" -cp "$cp:$work/kotlin:$(tr ':' '\n' < "$common/kotlinc.cp" | grep kotlin-stdlib | head -1)" @"$work/java.txt" > "$work/javac.log" 2>&1
echo "check: javac exit $?"
python3 - "$root" "$work" "$@" <<'PY'
import sys, os, re, collections
root, work, prefixes = sys.argv[1], sys.argv[2], sys.argv[3:]
src = work + "/src/"
def repo(p):
    if p.startswith("file://"): p = p[7:]
    if p.startswith(src):
        rel = p[len(src):]
        for r in ("src/main/java/", "stubs/src/main/java/"):
            if os.path.exists(os.path.join(root, r, rel)): return r + rel
        return "src/main/java/" + rel
    return p
errs = collections.OrderedDict()
for line in open(work + "/kotlin.log", errors="replace") if os.path.exists(work + "/kotlin.log") else []:
    m = re.match(r"(?:e: )?(file://)?(/[^:]+\.kt):(\d+):(\d+):? (?:error: )?(.*)", line.strip())
    if m and (" error: " in line or line.startswith("e: ")):
        errs.setdefault(repo(m.group(2)), []).append("%s:%s kt: %s" % (m.group(3), m.group(4), m.group(5)))
lines = open(work + "/javac.log", errors="replace").read().splitlines()
for i, line in enumerate(lines):
    m = re.match(r"(/[^:]+\.java):(\d+): error: (.*)", line)
    if m:
        extra = ""
        for j in range(i + 1, min(i + 5, len(lines))):
            if lines[j].strip().startswith(("symbol:", "location:")): extra += " | " + lines[j].strip()
            elif re.match(r"/[^:]+\.java:\d+:", lines[j]): break
        errs.setdefault(repo(m.group(1)), []).append("%s: %s%s" % (m.group(2), m.group(3), extra))
total = sum(len(v) for v in errs.values())
kt = sum(1 for f in errs if f.endswith(".kt"))
print("check: %d errors in %d files (%d .kt files)" % (total, len(errs), kt))
shown = 0
for f, es in errs.items():
    if prefixes and not any(f.startswith(p) for p in prefixes): continue
    shown += len(es)
    print("== %s (%d)" % (f, len(es)))
    for e in es[:60]: print("   " + e)
print("check: %d errors under %s" % (shown, " ".join(prefixes) or "all"))
with open(work + "/errors.txt", "w") as o:
    for f, es in errs.items():
        for e in es: o.write("%s:%s\n" % (f, e))
PY

#!/usr/bin/env bash
# Android resources for a Maven build (see shared/build-notes.md):
# unpacks the AARs' classes and res, writes the merged manifest, runs Debian's aapt over the app's res
# and the AARs' res, writes R for the app's packages (full) and for each AAR package (slim, from its
# R.txt with the final ids), and the test_config.properties that Robolectric reads.
set -euo pipefail
target="$1"; appid="$2"; vcode="$3"; vname="$4"; minsdk="$5"; targetsdk="$6"; packages="$7"
root="$(cd "$(dirname "$0")/.." && pwd)"
android="$target/android"; aars="$target/aars"; gen="$target/generated-sources/r"
mkdir -p "$android" "$target/classes" "$target/test-classes"

# 1. AARs: classes into target/classes (test ones into target/test-classes), res kept for aapt
stamp="$android/aars.stamp"
want="$(cat "$android/aars.classpath" "$android/test-aars.classpath" 2>/dev/null | md5sum | cut -d' ' -f1)"
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$want" ]; then
  rm -rf "$aars" "$target/classes" "$target/test-classes"; mkdir -p "$aars" "$target/classes" "$target/test-classes"
  unpack() { # aar classesdir
    local aar="$1" dest="$2" name
    name="$(basename "$aar" .aar)"
    mkdir -p "$aars/$name"
    unzip -qo "$aar" -d "$aars/$name"
    for jar in "$aars/$name/classes.jar" "$aars/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qqo "$jar" -d "$dest" -x 'META-INF/*' '*/R.class' '*/R$*.class' 'R.class' 'R$*.class' || [ $? -eq 11 ]
    done
  }
  for aar in $(tr ':' ' ' < "$android/aars.classpath"); do unpack "$aar" "$target/classes"; done
  for aar in $(tr ':' ' ' < "$android/test-aars.classpath" 2>/dev/null); do unpack "$aar" "$target/test-classes"; done
  echo "$want" > "$stamp"
  rm -f "$android/res.stamp"
fi

# 2. is anything to do?
resstamp="$(cd "$root" && { find src/main/res src/main/assets src/main/AndroidManifest.xml build/android-resources.sh -type f -printf '%p %s %T@\n' 2>/dev/null; echo "$*"; } | sort | md5sum | cut -d' ' -f1)"
if [ -f "$android/res.stamp" ] && [ "$(cat "$android/res.stamp")" = "$resstamp" ] && [ -f "$android/resources.ap_" ]; then
  echo "android-resources: up to date"; exit 0
fi

# 3. merged manifest: placeholders, version and uses-sdk as the Android build puts them
python3 - "$root/src/main/AndroidManifest.xml" "$android/AndroidManifest.xml" "$appid" "$vcode" "$vname" "$minsdk" "$targetsdk" <<'PY'
import sys, re
src, dst, appid, vcode, vname, minsdk, targetsdk = sys.argv[1:]
m = open(src, encoding="utf-8").read().replace("${applicationId}", appid)
head = re.search(r"<manifest\b[^>]*>", m).group(0)
new = head
if "android:versionCode" not in head:
    new = new[:-1] + ' android:versionCode="%s" android:versionName="%s">' % (vcode, vname)
m = m.replace(head, new, 1)
if "<uses-sdk" not in m:
    m = m.replace(new, new + '\n    <uses-sdk android:minSdkVersion="%s" android:targetSdkVersion="%s" />' % (minsdk, targetsdk), 1)
open(dst, "w", encoding="utf-8").write(m)
PY

# 4. aapt: the app's res first, then each AAR's res in class-path order
rm -rf "$gen" "$android/assets"; mkdir -p "$gen" "$android/assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$android/assets/"
resdirs=(-S "$root/src/main/res")
for aar in $(tr ':' ' ' < "$android/aars.classpath"); do
  d="$aars/$(basename "$aar" .aar)/res"
  [ -d "$d" ] && resdirs+=(-S "$d")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$minsdk" --target-sdk-version "$targetsdk" \
  -M "$android/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${resdirs[@]}" -A "$android/assets" -J "$gen" \
  --extra-packages "$packages" \
  --output-text-symbols "$android" \
  -F "$android/resources.ap_"

# the app declares its permission names itself (intelligent.dorletec.com.Manifest)
find "$gen" -name Manifest.java -delete

# 5. slim R for each AAR package, from its own R.txt with the final ids
python3 - "$android/R.txt" "$gen" "$aars" <<'PY'
import sys, os, glob, re
final_txt, gen, aars = sys.argv[1:]
final = {}
for line in open(final_txt):
    p = line.split(None, 3)
    if len(p) == 4: final[(p[1], p[2])] = (p[0], p[3].strip())
done = set(os.path.relpath(os.path.dirname(f), gen).replace(os.sep, ".") for f in glob.glob(gen + "/**/R.java", recursive=True))
for d in sorted(glob.glob(aars + "/*/")):
    rtxt, man = d + "R.txt", d + "AndroidManifest.xml"
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.isfile(man): continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8", errors="replace").read()).group(1)
    if pkg in done: continue
    done.add(pkg)
    by = {}
    for line in open(rtxt):
        p = line.split(None, 3)
        if len(p) == 4 and (p[1], p[2]) in final:
            by.setdefault(p[1], []).append(p[2])
    out = ["package %s;" % pkg, "", "public final class R {"]
    for t in sorted(by):
        out.append("  public static final class %s {" % t)
        for n in sorted(set(by[t])):
            jt, v = final[(t, n)]
            jt = "int[]" if jt == "int[]" else "int"
            out.append("    public static final %s %s = %s;" % (jt, n, v if jt == "int" else "{ %s }" % v.strip("{} ")))
        out.append("  }")
    out.append("}")
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(out) + "\n")
PY

# 6. what Robolectric reads
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$android/AndroidManifest.xml
android_resource_apk=$android/resources.ap_
android_merged_assets=$android/assets
android_custom_package=$appid
PROPS
echo "$resstamp" > "$android/res.stamp"
echo "android-resources: $(find "$gen" -name R.java | wc -l) R classes"

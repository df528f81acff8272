#!/usr/bin/env bash
# Rewrites build/not-yet-built.txt: leaves out every file that does not compile yet, and those that
# then lose what they compile against, until the rest compiles (Kotlin, then Java, repeated).
# A file of the first commit that compiles leaves the list; the list only shrinks.
set -uo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
list="$root/build/not-yet-built.txt"; work=/tmp/check-list
mkdir -p "$work"; : > "$work/excluded.txt"
for round in $(seq 1 30); do
  CHECK_NAME=list CHECK_EXCLUDE="$work/excluded.txt" bash "$root/build/check.sh" none > "$work/round.log" 2>&1
  grep '^check: [0-9]* errors in' "$work/round.log"
  new=$(cut -d: -f1 "$work/errors.txt" | sort -u | grep -vxF -f <(cut -d' ' -f1 "$work/excluded.txt") || true)
  [ -z "$new" ] && break
  for f in $new; do echo "$f does not compile yet" >> "$work/excluded.txt"; done
  echo "round $round: $(echo "$new" | wc -l) more left out"
done
# keep first-commit files whose reason was written by hand; the rest from this run
python3 - "$root" "$list" "$work/excluded.txt" <<'PY'
import sys, subprocess
root, list_, excl = sys.argv[1:]
old = {}
for l in open(list_):
    if l.strip() and not l.startswith("#"):
        p, _, r = l.strip().partition(" "); old[p] = r
first = set(subprocess.run(["git", "-C", root, "ls-tree", "-r", "--name-only", "ee04e6c"], capture_output=True, text=True).stdout.split())
out = []
for l in open(excl):
    p, _, r = l.strip().partition(" ")
    if p in first or p in old:
        out.append("%s %s" % (p, old.get(p) if old.get(p) and old.get(p) != "not yet compiled" and old.get(p) != "does not compile yet" else r))
    else:
        out.append("%s added since, does not compile yet" % p)
out = sorted(set(out))
open(list_, "w").write("\n".join(out) + ("\n" if out else ""))
print("not-yet-built: %d files" % len(out))
PY

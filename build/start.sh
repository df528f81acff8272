#!/usr/bin/env bash
# The README's start command: builds the app, starts the backend stand-in and the app in Robolectric,
# and walks it from the launcher (consent, login, main tabs), printing each screen and saving its
# picture under target/start/.  Options: -Dstart.account=... -Dstart.password=...
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/install-deps.sh
export MAVEN_OPTS="-Xmx3g"
mvn -B -q test -Dtest=StartApp -Dtest.quiet=false -Dsurefire.failIfNoSpecifiedTests=false "$@"

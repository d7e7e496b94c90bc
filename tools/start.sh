#!/usr/bin/env bash
# The README's start command: builds, then runs StartApp (the app under Robolectric with the backend stand-in)
# in a JVM started from this shell. A JVM that Maven starts inherits ignored signals (32, 33) that abort
# Robolectric's native graphics as they load.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.ixvovex.best.StartApp

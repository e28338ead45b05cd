#!/usr/bin/env bash
# Starts the stand-in Minecraft client with the mod, in the game folder run/. Arguments go to the JVM,
# such as -Dfabric-api.datagen=true for a data-generation run.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B process-classes dependency:build-classpath -Dmdep.outputFile=target/classpath.txt </dev/null
mkdir -p run && cd run
exec java -javaagent:../target/no_chat_ads-1.0.0-agent.jar "$@" -cp "../target/classes:$(cat ../target/classpath.txt)" net.minecraft.client.main.Main

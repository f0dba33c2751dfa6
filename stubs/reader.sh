#!/bin/sh
# Stand-in for the installed reader, not the real one: it only records each start, as a line
# appended to starts.log beside itself.
echo "started $(date)" >> "$(dirname "$0")/starts.log"

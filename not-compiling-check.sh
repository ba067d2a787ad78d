#!/bin/bash
# Reads ECJ's error log in the build dir (arg 1) and fails when a file outside not-compiling.txt has a compile error,
# or when a listed Java file compiles (it then leaves the list, which only shrinks).
# Kotlin files and split A.N.java pieces are not given to ECJ; they stay listed until they compile / are merged.
cd "$(dirname "$0")"
out="$1"; log="$out/ecj-errors.log"
grep -oE '^[0-9]+\. ERROR in [^ ]+' "$log" | sed -E "s#^[0-9]+\. ERROR in $PWD/##" | sort -u > "$out/ecj-error-files.txt"
grep -vE '^\s*(#|$)' not-compiling.txt | sort -u > "$out/not-compiling-sorted.txt"
new=$(comm -23 "$out/ecj-error-files.txt" "$out/not-compiling-sorted.txt")
clean=$(comm -13 "$out/ecj-error-files.txt" "$out/not-compiling-sorted.txt" | grep -E '\.java$' | grep -vE '\.[0-9]+\.java$')
echo "not-compiling.txt: $(wc -l < "$out/not-compiling-sorted.txt") listed, $(wc -l < "$out/ecj-error-files.txt") with ECJ errors"
status=0
if [ -n "$new" ]; then echo "ERROR: compile errors in files not in not-compiling.txt (see $log):"; echo "$new"; status=1; fi
if [ -n "$clean" ]; then echo "ERROR: these files compile now; take them off not-compiling.txt:"; echo "$clean"; status=1; fi
exit $status

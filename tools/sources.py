#!/usr/bin/env python3
"""Links every file of src/main/java that build-excludes.txt does not name into target/src,
so that both compilers see the first-commit files in the build where they stand."""
import os
import shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
OUT = os.path.join(ROOT, 'target', 'src')

excluded = []
for line in open(os.path.join(ROOT, 'build-excludes.txt')):
    line = line.split('#', 1)[0].strip().rstrip('/')
    if line:
        excluded.append(line)
excluded_set = set(excluded)


def is_excluded(rel):
    parts = rel.split('/')
    return any('/'.join(parts[:i]) in excluded_set for i in range(1, len(parts) + 1))


shutil.rmtree(OUT, ignore_errors=True)
count = 0
for dirpath, _, files in os.walk(SRC):
    for name in files:
        if not name.endswith(('.java', '.kt')):
            continue
        rel = os.path.relpath(os.path.join(dirpath, name), SRC)
        if is_excluded(rel):
            continue
        target = os.path.join(OUT, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(os.path.join(dirpath, name), target)
        count += 1
print(f'sources: {count} first-commit files in the build')

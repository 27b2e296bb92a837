#!/bin/bash
# Prepara la base de datos local de ralreria (ejecutar como root; se puede repetir):
# instala PostgreSQL si falta, lo arranca si está parado, crea el rol y la base de datos
# ralreria y vuelve a cargar desde cero src/main/sql/schema.sql y src/main/sql/seed.sql.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v pg_lsclusters >/dev/null || [ -z "$(pg_lsclusters -h 2>/dev/null)" ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi

read -r VERSION CLUSTER _ STATUS _ < <(pg_lsclusters -h | head -n 1)
if [ "$STATUS" != online ]; then
  service postgresql start || pg_ctlcluster "$VERSION" "$CLUSTER" start
fi
for _ in $(seq 30); do pg_isready -q -h localhost && break; sleep 1; done
pg_isready -h localhost

runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -d postgres <<'SQL'
SELECT 'CREATE ROLE ralreria LOGIN' WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'ralreria')\gexec
ALTER ROLE ralreria LOGIN PASSWORD 'ralreria';
SELECT 'CREATE DATABASE ralreria OWNER ralreria' WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = 'ralreria')\gexec
SQL

PGPASSWORD=ralreria psql -q -v ON_ERROR_STOP=1 --single-transaction -h localhost -U ralreria -d ralreria \
  -c "SET lock_timeout = '60s'" -c 'SET client_min_messages = warning' \
  -c 'DROP SCHEMA IF EXISTS public CASCADE' -c 'CREATE SCHEMA public' \
  -f src/main/sql/schema.sql -f src/main/sql/seed.sql
echo "Base de datos ralreria cargada."
